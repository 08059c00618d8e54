/*
 * Decides at launch whether to show an animated splash screen or go straight to MainActivity,
 * using a stored boolean under the key "dontshow". When the flag is true, the layout is never
 * inflated and MainActivity starts as a fresh task. Otherwise the logo animation plays and
 * MainActivity starts when it ends. The checkbox writes its state back to the same key, so
 * checking it skips the splash on later launches.
 */
package talnotia.com.khcnconversation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import talnotia.com.khcnconversation.R;
import talnotia.com.kode4ulib.KUtils;

public class SplashScreen extends AppCompatActivity implements View.OnClickListener{

    CheckBox cbDontShow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With no stored value the default of true applies, so the splash is skipped unless the
        // flag was saved as false.
        boolean dontshow = KUtils.getBoolean(this,"dontshow",true);

        if(dontshow) {
            Intent inToMain = new Intent(this,MainActivity.class);
            // CLEAR_TASK together with NEW_TASK drops this activity's task, so Back from
            // MainActivity does not return to the splash.
            inToMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(inToMain);
            // Returning before setContentView leaves cbDontShow and the animation untouched, since
            // their views were never inflated.
            return;
        }
        setContentView(R.layout.splash_screen);

        cbDontShow = findViewById(R.id.cbDontShow);
        cbDontShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KUtils.saveBoolean(SplashScreen.this,"dontshow",isChecked);
            }
        });

        Animation myAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
        ImageView ivLogo = findViewById(R.id.ivLogo);
        ivLogo.startAnimation(myAnimation);
        // Navigation happens only in onAnimationEnd, so the splash stays up for the length of the
        // move animation.
        myAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent inToMain = new Intent(SplashScreen.this,MainActivity.class);
                inToMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(inToMain);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){


        }
    }


}
