/* Stand-in for the IMUI chat widget library (not served): a picked file to send. */
package com.imui.chatinput.model;

public class FileItem {

    public enum Type {
        Image,
        Video
    }

    private final String filePath;
    private Type type;

    public FileItem(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
