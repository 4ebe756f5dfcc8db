/*
 * Holds a HotPointBean, an invite_welfare object and its rich text; the nested bean keeps iv_count
 * and people_num as ints and every other field, including money and statuses, as strings.
 */
package cn.tellazo.gotgoodbargain.model;

public class EveryDayRedPackagePageBean {

    public HotPointBean bkhx;
    public EveryDayRedPageBean invite_welfare;
    public String invite_welfare_rich;

    public static class EveryDayRedPageBean {

        public String id;
        public int iv_count;
        public String money;
        public String money_num;
        public String invite_welfare;
        public int people_num;
        public String sort;
        public String is_deleted;
        public String create_at;
        public String status;
        public String receive_status; //点击广告后是否可以领红包 0-不可以 1-可以
    }
}
