/*
 * Holds two public, mutable strings that the constructor sets together.
 */
package talnotia.com.kode4ulib;

public class SimpleItem {
    public String s1,s2;

    public SimpleItem(String s1, String s2) {
        this.s1 = s1;
        this.s2 = s2;
    }
}
