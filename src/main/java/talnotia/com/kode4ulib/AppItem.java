/*
 * Carries the title, image, link and open link of one listed app as public fields.
 */
package talnotia.com.kode4ulib;

/**
 * One app of the downloaded more-apps list.
 */
public class AppItem {
    public String apptitle, appimg, applink, linkOpen;

    public AppItem(String apptitle, String appimg, String applink, String forceUpdate,
                   String versionCode, String privacyPolicy, String linkOpen) {
        this.apptitle = apptitle;
        this.appimg = appimg;
        this.applink = applink;
        this.linkOpen = linkOpen;
    }
}
