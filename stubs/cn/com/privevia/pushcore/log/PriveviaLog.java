// Stand-in for the push service client (cn.com.privevia.pushcore, not in the tree): its log switch.
package cn.com.privevia.pushcore.log;

public class PriveviaLog {
    private static boolean printLog;

    public static boolean isPrintLog() {
        return printLog;
    }

    public static void setPrintLog(boolean print) {
        printLog = print;
    }
}
