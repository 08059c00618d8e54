package talnotia.com.khcnconversation.utils;

/**
 * Callbacks from the fragments to the host activity, which hands the item on to the next page.
 */
public class MyNavigation {

    public interface MyNavigationDef {
        void setDefinition(WordItem definition);
    }

    public interface ShowAllLanguage {
        void showAllLanguage(WordItem items);
    }
}
