package app.ui.pager;

import d.m.c.c0;
import d.m.c.k0;

public final class PagerCountAdapter extends k0 {
    /**
     * Value returned by c(); five unless a caller changes this public field.
     */
    public int pageCount = 5;

    // Number of pages
    @Override
    public int c() {
        return this.pageCount;
    }

    public PagerCountAdapter(c0 fm, int behavior) {
        super(fm, behavior);
    }
}
