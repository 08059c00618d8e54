/*
 * Hosts a three-page ViewPager of categories, phrases and one phrase, and routes each fragment
 * callback from MyNavigation to the next fragment before switching the pager to it. The three
 * fragments are created once as fields, so the adapter always hands out these same instances and
 * each callback reaches the fragment that is on screen. After the layout is set, it passes its own
 * version code to the inherited loadAsync.
 */
package talnotia.com.khcnconversation.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import talnotia.com.khcnconversation.R;
import talnotia.com.khcnconversation.fragments.FirstFragment;
import talnotia.com.khcnconversation.fragments.SecondFragment;
import talnotia.com.khcnconversation.fragments.ThirdFragment;
import talnotia.com.khcnconversation.utils.MyNavigation;
import talnotia.com.khcnconversation.utils.WordItem;
import talnotia.com.kode4ulib.TalnoTiaMainV2018Version2;

/**
 * Pages categories, phrases and one phrase; each page's tap is handed on to the next page, which
 * is then shown. Back shows the library's more-apps dialog.
 */
public class MainActivity extends TalnoTiaMainV2018Version2 implements MyNavigation.MyNavigationDef, MyNavigation.ShowAllLanguage {

    ViewPager viewPager;
    /**
     * Package-visible so code in this package, such as the tests, can reach each page's fragment
     * and view directly.
     */
    FirstFragment firstFragment = new FirstFragment();
    SecondFragment secondFragment = new SecondFragment();
    ThirdFragment thirdFragment = new ThirdFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.viewPager);
        // All three pages stay alive, so ThirdFragment's views exist before a phrase arrives.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0, 1 and 2 map to these fields in page order; getCount keeps the pager
                // from asking for any other index.
                return new Fragment[]{firstFragment, secondFragment, thirdFragment}[position];
            }

            @Override
            public int getCount() {
                return 3;
            }
        });

        try {
            // If the version code can't be read, the error is printed and loadAsync is not called.
            loadAsync(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDefinition(WordItem definition) {
        secondFragment.setDefinition(definition);
        // Page 1 is the phrase list, matching the fragment order the adapter returns.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void showAllLanguage(WordItem items) {
        thirdFragment.showAllLanguage(items);
        viewPager.setCurrentItem(2);
    }
}
