/*
 * Robolectric tests of the phrasebook's screens: the splash, moving from categories to phrases to
 * one phrase, and the phrase page's copy, speak and other-app actions. Most tests start the app
 * fresh through Launch and read views from each fragment's root view. The asserted counts and
 * strings depend on the data the app ships.
 */
package talnotia.com.khcnconversation.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import talnotia.com.khcnconversation.Launch;
import talnotia.com.khcnconversation.R;
import talnotia.com.kode4ulib.KUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhrasebookTest {

    @Test
    public void splashIsSkippedUntilDontShowIsSavedFalse() throws Exception {
        Activity splash = Launch.launcher();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The two flags together start MainActivity in a fresh task and clear the old one, so Back
        // from MainActivity does not return to the splash.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        // A null logo shows the splash never inflated its layout on this path.
        assertNull(splash.findViewById(R.id.ivLogo));
    }

    @Test
    public void splashShowsLogoSavesTheCheckboxAndOpensMainAfterTheAnimation() throws Exception {
        // Saving false before the splash is built makes it show its layout instead of moving
        // straight on.
        KUtils.saveBoolean(RuntimeEnvironment.getApplication(), "dontshow", false);
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).create().start().resume();
        SplashScreen splash = controller.get();
        View logo = splash.findViewById(R.id.ivLogo);
        assertNotNull(logo.getAnimation());
        // Nothing has started yet: MainActivity waits until the animation ends.
        assertNull(shadowOf(splash).getNextStartedActivity());
        CheckBox dontShow = splash.findViewById(R.id.cbDontShow);
        // Each click toggles the box and the saved flag follows it. Each default passed to
        // getBoolean is the opposite of the expected value, so a key that was never saved fails
        // the assertion.
        dontShow.performClick();
        assertTrue(KUtils.getBoolean(splash, "dontshow", false));
        dontShow.performClick();
        assertFalse(KUtils.getBoolean(splash, "dontshow", true));

        controller.visible();
        // The main looper is paused, so its clock is moved forward three seconds, which must cover
        // the logo animation before MainActivity starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoriesThenPhrasesThenOnePhrase() throws Exception {
        MainActivity main = Launch.mainActivity();
        ListView categories = main.firstFragment.getView().findViewById(R.id.list_item);
        assertEquals(4, categories.getCount());
        assertEquals("សេចក្តីណែនាំខ្លួន", categories.getItemAtPosition(0));

        ListView phrases = main.secondFragment.getView().findViewById(R.id.list_item);
        assertEquals(4, phrases.getCount());
        // Before any tap, the phrase page already lists four phrases, and each row carries a
        // number, so row 0 starts with "1. ".
        assertEquals("1. សួស្តី", phrases.getItemAtPosition(0));

        // Position 1 is the second category; the null view is allowed by performItemClick. The
        // idle delivers the AsyncTask's result, which is posted to the main looper.
        categories.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, main.viewPager.getCurrentItem());
        phrases = main.secondFragment.getView().findViewById(R.id.list_item);
        assertEquals(3, phrases.getCount());
        assertEquals("2. ថ្លៃពេក", phrases.getItemAtPosition(1));

        // No idle is needed here: the phrase page is filled at the tap.
        phrases.performItemClick(null, 1, 1);
        assertEquals(2, main.viewPager.getCurrentItem());
        View page = main.thirdFragment.getView();
        assertEquals("ថ្លៃពេក", ((TextView) page.findViewById(R.id.txtKhmer)).getText().toString());
        // The Chinese view shows the characters and the pinyin joined by a newline.
        assertEquals("太贵了\ntài guì le", ((TextView) page.findViewById(R.id.txtChinese)).getText().toString());
        assertEquals("It is too expensive", ((TextView) page.findViewById(R.id.txtEnglish)).getText().toString());
    }

    @Test
    public void aNewCategoryReplacesTheShownPhrasesOnlyOnceItsRowsAreRead() throws Exception {
        MainActivity main = Launch.mainActivity();
        List<Runnable> background = new ArrayList<>();
        // Work is queued in a list instead of run inline, so the test decides when it runs while
        // its result stays queued on the paused main looper.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ((ListView) main.firstFragment.getView().findViewById(R.id.list_item)).performItemClick(null, 1, 1);
        // The background work has now run, but its result has not been delivered.
        background.forEach(Runnable::run);
        // The old category's rows would hand a tap or scroll to the lists being refilled.
        ListView phrases = main.secondFragment.getView().findViewById(R.id.list_item);
        // getChildCount counts row views on screen while getCount counts adapter items; zero rows
        // here means the old rows are removed at the tap, before the new ones arrive.
        assertEquals(0, phrases.getChildCount());
        shadowOf(getMainLooper()).idle();
        // Idling delivers the new category's three phrases.
        assertEquals(3, phrases.getCount());
    }

    /**
     * Opens the phrase page for the default category's first phrase.
     */
    private static View phrasePage() throws Exception {
        MainActivity main = Launch.mainActivity();
        ((ListView) main.secondFragment.getView().findViewById(R.id.list_item)).performItemClick(null, 0, 0);
        return main.thirdFragment.getView();
    }

    @Test
    public void cardsCopyTheirText() throws Exception {
        View page = phrasePage();
        ClipboardManager clipboard = (ClipboardManager) page.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        page.findViewById(R.id.cardKhmer).performClick();
        // Each card puts its own text on the clipboard; the toast confirms the Khmer copy.
        assertEquals("សួស្តី", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("Khmer Text Copied to clipboard", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.cardChinese).performClick();
        assertEquals("你好", clipboard.getPrimaryClip().getItemAt(0).getText());
        page.findViewById(R.id.cardEnglish).performClick();
        assertEquals("Hello", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void speakersCheckTheVoiceDataThenSpeakOrOpenTheInstallScreen() throws Exception {
        View page = phrasePage();
        ShadowActivity activity = shadowOf((Activity) page.getContext());
        // A speaker first starts a voice-data check for a result. A PASS result creates a
        // TextToSpeech, and once its init succeeds it speaks the phrase in the zh-CN locale.
        page.findViewById(R.id.bChinese).performClick();
        Intent check = activity.getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        activity.receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("你好", tts.getLastSpokenText());
        assertEquals(new Locale("zh", "CN"), tts.getCurrentLanguage());

        // The tts variable still holds the first engine; after the English check passes, that
        // engine has been shut down.
        page.findViewById(R.id.bEnglish).performClick();
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        assertTrue(tts.isShutdown());

        page.findViewById(R.id.bKhmer).performClick();
        check = activity.getNextStartedActivityForResult().intent;
        // A FAIL result starts the voice-data install screen instead of speaking.
        activity.receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, activity.getNextStartedActivity().getAction());
    }

    @Test
    public void otherCardOpensTheAppOrElseItsStorePage() throws Exception {
        View page = phrasePage();
        ShadowActivity activity = shadowOf((Activity) page.getContext());
        // With the other package absent, the card opens its store page.
        page.findViewById(R.id.cardOther).performClick();
        assertEquals("market://details?id=com.talnotia.khchtran", activity.getNextStartedActivity().getDataString());

        ComponentName other = new ComponentName("com.talnotia.khchtran", "com.talnotia.khchtran.Main");
        ShadowPackageManager packages = shadowOf(page.getContext().getPackageManager());
        // A MAIN/LAUNCHER filter gives the package a launch intent, so the same click now opens
        // that activity instead.
        packages.addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(other, launcher);
        page.findViewById(R.id.cardOther).performClick();
        assertEquals(other, activity.getNextStartedActivity().getComponent());
    }
}
