// Small working replacement of JiaoZiVideoPlayer: what a player plays (addresses by label, title, headers, looping).
package cn.jzvd;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class JZDataSource {
    public int currentUrlIndex;
    public LinkedHashMap urlsMap;
    public String title;
    public HashMap<String, String> headerMap = new HashMap<>();
    public boolean looping;

    public JZDataSource(LinkedHashMap urlsMap, String title) {
        this.urlsMap = urlsMap;
        this.title = title;
    }

    public JZDataSource(String url, String title) {
        urlsMap = new LinkedHashMap<>();
        urlsMap.put("URL_KEY_DEFAULT", url);
        this.title = title;
    }

    public Object getCurrentUrl() {
        int i = 0;
        for (Object url : urlsMap.values()) {
            if (i++ == currentUrlIndex) return url;
        }
        return null;
    }
}
