public class battle {
    public static String fight(String login, String enemy, String record, int tipe, int flag) throws Exception { return record; }
    public static String dight(String login, String enemy, String record, int tipe, int flag) throws Exception { return record; }
    public static String tight(String login, String enemy, String record, int tipe, int flag) throws Exception { return record; }
}
