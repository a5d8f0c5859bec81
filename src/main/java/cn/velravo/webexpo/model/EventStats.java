/*
 * Event statistics payload, filled only by field assignment. The num field groups headcounts, and
 * ticket holds one entry per ticket.
 */
package cn.velravo.webexpo.model;

import java.util.List;

public class EventStats {

    public NumBean num;

    public List<TicketBean> ticket;

    public static class NumBean {

        public PontentialBean pontential;
        public int guest;
        public int worker;
        public int register;
        public int badge;
        public int chkin;
        public int order;

        public static class PontentialBean {
            public int person;
            public int exhibitor;
        }
    }
    /**
     * Totals for one ticket, matched by ticketid and held as long values.
     */
    public static class TicketBean{
        public long ticketid;
        public long ordcount;
        public long paycount;
        public long paytotal;
    }
}
