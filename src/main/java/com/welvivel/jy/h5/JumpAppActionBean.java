package com.welvivel.jy.h5;

/**
 * Read-only jump target made of a page_type string and a ParamBean of title, content, picUrl, url,
 * target_url and cid strings; HomeBean's slider entries reuse ParamBean for their param.
 */
public class JumpAppActionBean {

    private String page_type;
    private ParamBean param;

    public String getPage_type() {
        return page_type;
    }

    public ParamBean getParam() {
        return param;
    }

    /**
     * Parameters of a jump; every value is a String and is null when not filled.
     */
    public static class ParamBean {
        private String title;
        private String content;
        private String picUrl;
        private String url;
        private String target_url;
        private String cid;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getTarget_url() {
            return target_url;
        }

        public String getCid() {
            return cid;
        }
    }
}
