package com.github.tvbox.osc.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * A site's XML search answer: &lt;rss&gt;&lt;list&gt;&lt;video&gt;...&lt;/video&gt;&lt;/list&gt;&lt;/rss&gt;.
 */
@XStreamAlias("rss")
public class AbsXml {
    public Movie list;

    public static class Movie {
        @XStreamImplicit(itemFieldName = "video")
        public List<Video> videoList;
    }

    public static class Video {
        public String name;
        public int year;
        public int state;
    }
}
