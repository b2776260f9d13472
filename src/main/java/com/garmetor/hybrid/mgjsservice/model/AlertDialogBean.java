package com.garmetor.hybrid.mgjsservice.model;

/**
 * wkDialog: a native dialog with up to three buttons; a button's url is routed when it is pressed, and its
 * text is handed back to the page.
 */
public class AlertDialogBean {
    public String title;
    public String message;
    public String icon;
    public Button positive;
    public Button negative;
    public Button neutral;

    public static class Button {
        public String text;
        public String url;
    }
}
