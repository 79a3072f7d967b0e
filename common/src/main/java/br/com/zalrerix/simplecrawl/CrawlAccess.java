package br.com.zalrerix.simplecrawl;

/** Small internal bridge used by mixins to store crawl state on every player instance. */
public interface CrawlAccess {
    boolean simplecrawl$isCrawling();

    void simplecrawl$setCrawling(boolean crawling);

    /**
     * True when the standing-size box at the player's current position would fit without
     * collision.
     */
    boolean simplecrawl$canStand();
}
