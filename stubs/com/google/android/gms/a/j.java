// Stand-in for Google Analytics, which is not served as a plain jar. It keeps what it is given in
// memory and sends nothing.
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the hit builders: a(String, String) sets a field, a() gives the hit as a map.
 */
public class j {
    private final Map<String, String> fields = new HashMap<String, String>();

    public void a(String name, String value) {
        fields.put(name, value);
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(fields);
    }
}
