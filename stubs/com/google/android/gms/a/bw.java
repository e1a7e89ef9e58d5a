// Stand-in for Google Analytics, which is not served as a plain jar. It keeps what it is given in
// memory and sends nothing.
package com.google.android.gms.a;

import java.util.EnumSet;
import java.util.Set;

/**
 * Usage record: one per process, noting which bx steps have been used.
 */
public class bw {
    private static final bw instance = new bw();

    final Set<bx> used = EnumSet.noneOf(bx.class);

    private bw() {
    }

    public static bw a() {
        return instance;
    }

    public synchronized void a(bx usage) {
        used.add(usage);
    }
}
