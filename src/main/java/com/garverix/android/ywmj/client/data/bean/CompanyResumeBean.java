/*
 * Company resume reply: captioned pictures, a video with its cover, and a 720 page path.
 * CompanyResumePresenter passes each part to CompanyResumeFragment.
 */
package com.garverix.android.ywmj.client.data.bean;

import java.util.List;

public class CompanyResumeBean {
    private List<PicsBean> pics;
    private VideoBean video;
    /**
     * May be null or empty, and the fragment then hides its 720 box.
     */
    private String pathOf720;

    public List<PicsBean> getPics() {
        return pics;
    }

    public VideoBean getVideo() {
        return video;
    }

    public String getPathOf720() {
        return pathOf720;
    }

    /**
     * One picture with its title and caption, shown as one row of the resume list.
     */
    public static class PicsBean {
        private String title;
        private String content;
        private String pic;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }
    }
}
