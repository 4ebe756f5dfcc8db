// Stand-in for JD Kepler's init callback (its obfuscated name): a() on success, b() on failure.
package com.kepler.jd.a;

public interface b_2 {
    void a();

    void b();
}
