package br.com.zalrerix.simplecrawl;

/** Pure decision table for the custom crawl state. */
public final class CrawlStateMachine {
    private CrawlStateMachine() {
    }

    /**
     * Enabling is only allowed in compatible modes. While crawling, the player keeps crawling only if compatible
     * and standing would not fit; otherwise crawling is disabled. If incompatibility happens while crawling, the
     * stored field is cleared by the Player pose mixin so regular behaviour resumes automatically.
     */
    public static ToggleAction decide(boolean crawling, boolean compatible, boolean canStand) {
        if (!crawling) {
            return compatible ? ToggleAction.ENABLE : ToggleAction.REJECT;
        }
        // For example, (crawling, incompatible, no room) gives DISABLE, but (crawling, compatible,
        // no room) gives KEEP_CRAWLING.
        if (!compatible || canStand) {
            return ToggleAction.DISABLE;
        }
        return ToggleAction.KEEP_CRAWLING;
    }

    public enum ToggleAction {
        ENABLE,
        DISABLE,
        KEEP_CRAWLING,
        REJECT
    }
}
