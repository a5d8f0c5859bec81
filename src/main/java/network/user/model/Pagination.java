package network.user.model;

/**
 * Paging info of a list reply. next is the start of the next page, -1 on the last page.
 */
public class Pagination {
    public int total;
    public int next;
}
