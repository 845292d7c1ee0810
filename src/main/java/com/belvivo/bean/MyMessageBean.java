/*
 * Nests paged messages under a response code. Data holds records and a text total, and each record
 * pairs a creation time with a data string.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class MyMessageBean implements Serializable {
    private int code;
    private MyMessageInfo data;

    public int getCode() {
        return code;
    }

    public MyMessageInfo getData() {
        return data;
    }

    public static class MyMessageInfo implements Serializable {
        private List<MyMessageItem> records;
        private String total;

        public List<MyMessageItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class MyMessageItem implements Serializable {
            private String createTime;
            /**
             * The payload is kept as an unparsed string, so the caller must decode any structure
             * inside it.
             */
            private String data;

            public String getCreateTime() {
                return createTime;
            }

            public String getData() {
                return data;
            }
        }
    }
}
