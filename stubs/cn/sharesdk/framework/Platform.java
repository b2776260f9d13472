/* Stand-in for the ShareSDK share SDK (not served by any registry): a share target. Its client app must be installed on the device (isClientValid); share hands the content to that app with a plain ACTION_SEND intent, or reports an error when the app is missing. */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /** The package of the platform's client app. */
    protected abstract String getClientPackage();

    public boolean isClientValid() {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (!isClientValid()) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, new IllegalStateException(getName() + " client is not installed"));
            }
            return;
        }
        // Only title, text and a link (url, else titleUrl) reach the client app, joined by
        // newlines into one plain-text ACTION_SEND; share type, image, site and WeChat fields are
        // ignored, unlike ShareSDK, which shares through each platform's own client SDK.
        StringBuilder text = new StringBuilder();
        String link = TextUtils.isEmpty(params.getUrl()) ? params.getTitleUrl() : params.getUrl();
        for (String part : new String[]{params.getTitle(), params.getText(), link}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) text.append('\n');
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(getClientPackage());
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // onComplete fires as soon as the intent starts, whatever the client app then does;
        // ShareSDK reports the platform's actual result.
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) { values.put("shareType", shareType); }
        public void setTitle(String title) { values.put("title", title); }
        public void setTitleUrl(String titleUrl) { values.put("titleUrl", titleUrl); }
        public void setText(String text) { values.put("text", text); }
        public void setUrl(String url) { values.put("url", url); }
        public void setImageUrl(String imageUrl) { values.put("imageUrl", imageUrl); }
        public void setImagePath(String imagePath) { values.put("imagePath", imagePath); }
        public void setImageArray(String[] imageArray) { values.put("imageArray", imageArray); }
        public void setSite(String site) { values.put("site", site); }
        public void setSiteUrl(String siteUrl) { values.put("siteUrl", siteUrl); }
        public void setWxUserName(String wxUserName) { values.put("wxUserName", wxUserName); }
        public void setWxPath(String wxPath) { values.put("wxPath", wxPath); }

        public int getShareType() {
            Object type = values.get("shareType");
            return type == null ? 0 : (Integer) type;
        }
        public String getTitle() { return (String) values.get("title"); }
        public String getText() { return (String) values.get("text"); }
        public String getUrl() { return (String) values.get("url"); }
        public String getTitleUrl() { return (String) values.get("titleUrl"); }
        public String getImageUrl() { return (String) values.get("imageUrl"); }
    }
}
