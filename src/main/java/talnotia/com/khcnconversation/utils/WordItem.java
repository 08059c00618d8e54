package talnotia.com.khcnconversation.utils;

/**
 * One row passed between the pages: s1 Khmer (or the category), s2 Chinese, s3 pinyin, s4 English.
 */
public class WordItem {
    private String s1, s2, s3, s4, s5;

    public WordItem() {
        this("", "", "", "", "");
    }

    public WordItem(String s1, String s2, String s3, String s4, String s5) {
        this.s1 = s1;
        this.s2 = s2;
        this.s3 = s3;
        this.s4 = s4;
        this.s5 = s5;
    }

    public String getS1() {
        return s1;
    }

    public String getS2() {
        return s2;
    }

    public String getS3() {
        return s3;
    }

    public String getS4() {
        return s4;
    }
}
