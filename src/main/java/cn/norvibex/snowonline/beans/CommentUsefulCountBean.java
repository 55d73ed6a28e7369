package cn.norvibex.snowonline.beans;

/** addProductCommentUsefulCount reply: the comment's new count and whether this user has marked it. */
public class CommentUsefulCountBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String usefulCount;
        private boolean addUsefulCountAlready;

        public String getUsefulCount() {
            return usefulCount;
        }

        public boolean isAddUsefulCountAlready() {
            return addUsefulCountAlready;
        }
    }
}
