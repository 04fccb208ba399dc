package notice;

/**
 * Stand-in for the notice SDK's action: what NoticeLoader.load runs for its caller.
 */
public interface NoticeAction {
    void run();
}
