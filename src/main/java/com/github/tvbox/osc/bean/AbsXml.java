/*
 * Model for an rss document read through XStream, where the list element holds a Movie of video
 * entries.
 */
package com.github.tvbox.osc.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("rss")
public class AbsXml {
    public Movie list;

    public static class Movie {
        /**
         * Implicit collection: every video child of list becomes one entry directly, with no
         * wrapping element around them.
         */
        @XStreamImplicit(itemFieldName = "video")
        public List<Video> videoList;
    }

    public static class Video {
        public String name;
        public int year;
        public int state;
    }
}
