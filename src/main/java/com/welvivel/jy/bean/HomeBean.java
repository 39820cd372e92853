package com.welvivel.jy.bean;

import com.welvivel.jy.h5.JumpAppActionBean;

import java.util.List;

/**
 * Home-page response holding a slider list and a bplist, either of which may be null; HomeFragment
 * builds the banner and hot-item sections only from non-empty lists.
 */
public class HomeBean {

    private List<SliderListDTO> slider_list;
    private List<BplistDTO> bplist;

    public List<SliderListDTO> getSlider_list() {
        return slider_list;
    }

    public List<BplistDTO> getBplist() {
        return bplist;
    }

    /** Handed to AppJumpAction as JSON, hence the JumpAppActionBean fields. */
    public static class SliderListDTO {
        /**
         * Same field names as JumpAppActionBean, with param reusing its ParamBean type.
         */
        private String page_type;
        private JumpAppActionBean.ParamBean param;
    }

    /**
     * Entry of bplist that HomeFragment hands as a list to HotMoneyHelp2; all five fields are
     * strings.
     */
    public static class BplistDTO {
        private String cid;
        private String title;
        private String gamename;
        private String gameicon;
        private String genre;

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGenre() {
            return genre;
        }
    }
}
