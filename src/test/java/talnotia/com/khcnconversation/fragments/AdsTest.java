/*
 * Checks the ad wiring under Robolectric with the ad SDK's own classes: MainActivity's banner
 * starts loading at launch, and the phrase page builds a new interstitial for its ad unit each
 * time its list loads.
 */
package talnotia.com.khcnconversation.fragments;

import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import talnotia.com.khcnconversation.Launch;
import talnotia.com.khcnconversation.R;
import talnotia.com.khcnconversation.activity.MainActivity;
import talnotia.com.khcnconversation.utils.WordItem;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void phrasePageLoadsABannerAndEachListLoadBuildsTheInterstitialThatTapsShow() throws Exception {
        MainActivity main = Launch.mainActivity();
        assertTrue(((AdView) main.findViewById(R.id.adView)).isLoading());

        // The manager's fragment at index 1 is the phrase page because the pager adds the pages in
        // order; otherwise the cast fails.
        SecondFragment second = (SecondFragment) main.getSupportFragmentManager().getFragments().get(1);
        InterstitialAd first = second.mInterstitialAd;
        assertEquals(main.getString(R.string.interstitial_ad_unit_id), first.getAdUnitId());
        assertTrue(first.isLoading());
        // Choosing a category and idling reloads the list, which replaces the interstitial with a
        // new instance.
        second.setDefinition(new WordItem("ការទិញទំនិញ", "", "", "", ""));
        shadowOf(getMainLooper()).idle();
        assertNotSame(first, second.mInterstitialAd);

        ((ListView) second.getView().findViewById(R.id.list_item)).performItemClick(null, 0, 0);
        assertEquals(3, second.adCount);
        // Calls the close callback directly to run the after-ad path without a real ad; it must
        // not throw.
        second.mInterstitialAd.getAdListener().onAdClosed();
    }
}
