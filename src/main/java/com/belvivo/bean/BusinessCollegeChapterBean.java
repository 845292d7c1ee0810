/*
 * Describes one course with its cover, introduction, level, level name and view count, plus a
 * nested list of its classes as id and name pairs.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessCollegeChapterBean implements Serializable {
    /**
     * Nothing here initializes the list, so it is null unless populated; check it before
     * iterating.
     */
    private List<CourseClassListBean> courseClassList;
    private String cover;
    private String id;
    private String introduction;
    private String level;
    private String levelName;
    private String name;
    /**
     * Kept as a String, so any numeric formatting or comparison is left to the caller.
     */
    private String watchNumber;

    public List<CourseClassListBean> getCourseClassList() {
        return courseClassList;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getName() {
        return name;
    }

    public String getWatchNumber() {
        return watchNumber;
    }

    /**
     * Static nested class, so an entry can be created without an enclosing chapter instance.
     */
    public static class CourseClassListBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
