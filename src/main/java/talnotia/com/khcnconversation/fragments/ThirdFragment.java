/*
 * Shows one phrase in Khmer, in Chinese with pinyin, and in English. Cards copy a language's text
 * to the clipboard, and buttons speak it. showAllLanguage stores the selected WordItem in item and
 * updates the text views; every later copy and speech call reads item at that moment. A speak
 * button first launches the text-to-speech data check. onActivityResult then builds a new
 * TextToSpeech engine whose init callback picks the language from the request code. A banner ad
 * and a bundled Khmer typeface are set up when the view is created.
 */
package talnotia.com.khcnconversation.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

import talnotia.com.khcnconversation.R;
import talnotia.com.khcnconversation.utils.MyNavigation;
import talnotia.com.khcnconversation.utils.WordItem;
import talnotia.com.kode4ulib.KUtils;

public class ThirdFragment extends Fragment implements MyNavigation.ShowAllLanguage, View.OnClickListener {


    TextView txtKhmer;
    TextView txtChinese;
    TextView txtEnglish;
    TextView txtOther;

    ImageView bKhmer;
    ImageView bChinese;
    ImageView bEnglish;



    private AdView mAdView;

    Typeface khmer;

    /**
     * cardOther opens another app; the other three cards copy their language's text.
     */
    CardView cardKhmer
        ,cardEnglish
        ,cardChinese
        ,cardOther;

    /**
     * Selected phrase: S1 is Khmer, S2 Chinese, S3 pinyin and S4 English, matching how
     * SecondFragment builds it.
     */
    WordItem item = new WordItem();

    private TextToSpeech tts;
    /**
     * Request codes for the voice data check, returned to onActivityResult to pick the language;
     * any code other than 1 or 2 is spoken as English.
     */
    private static final int CHINESE_CODE = 2;
    private static final int ENGLISH_CODE = 3;
    private static final int KHMER_CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.third_fragment, container, false);

        cardKhmer = rootView.findViewById(R.id.cardKhmer);
        cardEnglish = rootView.findViewById(R.id.cardEnglish);
        cardChinese = rootView.findViewById(R.id.cardChinese);
        cardKhmer.setOnClickListener(this);
        cardEnglish.setOnClickListener(this);
        cardChinese.setOnClickListener(this);

        cardOther = rootView.findViewById(R.id.cardOther);
        cardOther.setOnClickListener(this);

        bKhmer = rootView.findViewById(R.id.bKhmer);
        bEnglish = rootView.findViewById(R.id.bEnglish);
        bChinese = rootView.findViewById(R.id.bChinese);
        bKhmer.setOnClickListener(this);
        bEnglish.setOnClickListener(this);
        bChinese.setOnClickListener(this);

        txtKhmer = rootView.findViewById(R.id.txtKhmer);
        txtEnglish = rootView.findViewById(R.id.txtEnglish);
        txtChinese = rootView.findViewById(R.id.txtChinese);

        txtOther = rootView.findViewById(R.id.txtOther);

        // Initial sentence in the three languages, shown until showAllLanguage replaces it; item
        // keeps its default WordItem until then.
        txtKhmer.setText("\u1788\u17d2\u1798\u17c4\u17c7\u179a\u1794\u179f\u17cb\u1781\u17d2\u1789\u17bb\u17c6\u1782\u17ba\u179b\u17b8\u179c\u1787\u17c1\u17d4");
        txtChinese.setText("我叫刘杰。\nwǒ jiào liú jié 。");
        txtEnglish.setText("My name is Liu Jie.");

        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The Khmer typeface is loaded from the app's assets and applied to txtKhmer and txtOther.
        khmer = Typeface.createFromAsset(getActivity().getAssets(),"khmer.ttf");
        txtKhmer.setTypeface(khmer);
        txtOther.setTypeface(khmer);



        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // tts is created only after a passing voice check, so it may still be null here.
        if (tts!=null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public void showAllLanguage(WordItem items) {


        // S2 and S3 share one view, with Chinese above pinyin, split by the newline.
        txtKhmer.setText(items.getS1());

        txtChinese.setText(items.getS2() + "\n" + items.getS3());

        txtEnglish.setText(items.getS4());

        item = items;

    }

    @Override
    public void onClick(View v) {
        Intent checkTTSIntent;
        switch (v.getId()){
            case R.id.cardOther:
                // Passes a fixed package name to KUtils.startNewActivity.
                KUtils.startNewActivity(getActivity(),"com.talnotia.khchtran");
            break;
            case R.id.cardKhmer:

                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData myClip;
                // Reads item at tap time, so the copy follows the last phrase passed to
                // showAllLanguage.
                String text = item.getS1();


                // The first argument is only the clip's label; the plain text is what gets pasted.
                myClip = ClipData.newPlainText("khmer", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(getActivity(), "Khmer Text Copied to clipboard", Toast.LENGTH_SHORT).show();
                break;
            case R.id.cardEnglish:

                 myClipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                 text = item.getS4();


                myClip = ClipData.newPlainText("english", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(getActivity(), "English Text Copied to clipboard", Toast.LENGTH_SHORT).show();
                break;
            case R.id.cardChinese:

                 myClipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                 // Only the Chinese characters are copied, without the pinyin shown beneath them.
                 text = item.getS2();


                myClip = ClipData.newPlainText("chinese", text);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(getActivity(), "Chinese Text Copied to clipboard", Toast.LENGTH_SHORT).show();
                break;


            case R.id.bEnglish:
                checkTTSIntent = new Intent();
                checkTTSIntent.setAction(TextToSpeech
                        .Engine.ACTION_CHECK_TTS_DATA);
                // The check activity's result comes back through onActivityResult carrying this
                // code.
                startActivityForResult(checkTTSIntent, ENGLISH_CODE);

                break;
            case R.id.bChinese:
                 checkTTSIntent = new Intent();
                checkTTSIntent.setAction(TextToSpeech
                        .Engine.ACTION_CHECK_TTS_DATA);
                startActivityForResult(checkTTSIntent, CHINESE_CODE);

                break;
            case R.id.bKhmer:
                 checkTTSIntent = new Intent();
                checkTTSIntent.setAction(TextToSpeech
                        .Engine.ACTION_CHECK_TTS_DATA);
                startActivityForResult(checkTTSIntent, KHMER_CODE);
                break;

        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {



        // requestCode is final so the init listener can read it. Every passing check shuts down
        // the previous TextToSpeech engine and creates a new one.
        if (resultCode == TextToSpeech
                .Engine.CHECK_VOICE_DATA_PASS) {
            if (tts != null) {
                tts.shutdown();
            }
            // onInit runs later, once the engine is bound, so it reads item as it stands at that
            // time.
            tts = new TextToSpeech(getActivity(),
                    new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if(status != TextToSpeech.ERROR ) {

                                if(requestCode == CHINESE_CODE){
                                    // Each branch sets the locale before speaking, and QUEUE_FLUSH
                                    // drops anything still queued.
                                    tts.setLanguage(new Locale("zh","CN"));
                                    tts.speak(item.getS2(), TextToSpeech.QUEUE_FLUSH, null);
                                }else
                                if(requestCode == KHMER_CODE){
                                    tts.setLanguage(new Locale("km","KH"));
                                    tts.speak(item.getS1(), TextToSpeech.QUEUE_FLUSH, null);
                                }else{

                                    tts.setLanguage(new Locale("en","US"));
                                    tts.speak(item.getS4(), TextToSpeech.QUEUE_FLUSH, null);
                                }
                            }
                        }

                    });
        } else {
            // Any result other than a passing check, including a cancelled one, sends the user to
            // install text-to-speech data.
            Intent installIntent = new Intent();
            installIntent.setAction(
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        }
    }


}
