// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp): the response headers, name to values.
package com.yanzhenjie.nohttp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Headers extends LinkedHashMap<String, List<String>> {
    public Headers(Map<String, List<String>> fields) {
        for (Map.Entry<String, List<String>> e : fields.entrySet())
            if (e.getKey() != null) put(e.getKey(), e.getValue());
    }
}
