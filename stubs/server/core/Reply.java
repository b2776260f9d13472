/* Replacement server (stand-in for the app's backend): a reply with more than content (a page, or a raw body). */
package server.core;

public class Reply {
    final Object content;
    final int totalCount, totalPage, currentPage;
    final boolean paged;
    final String contentType;
    final byte[] raw;

    private Reply(Object content, boolean paged, int totalCount, int totalPage, int currentPage, String contentType, byte[] raw) {
        this.content = content;
        this.paged = paged;
        this.totalCount = totalCount;
        this.totalPage = totalPage;
        this.currentPage = currentPage;
        this.contentType = contentType;
        this.raw = raw;
    }

    /** One page of a list: the legacy envelope carries the counts in body.page; the flat one only the content. */
    public static Reply page(Object content, int totalCount, int pageSize, int currentPage) {
        int pages = pageSize <= 0 ? 1 : (totalCount + pageSize - 1) / pageSize;
        return new Reply(content, true, totalCount, pages, currentPage, null, null);
    }

    /** A body sent as it is (an H5 page, an image, a plain text). */
    public static Reply raw(String contentType, byte[] body) {
        return new Reply(null, false, 0, 0, 0, contentType, body);
    }
}
