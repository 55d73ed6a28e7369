package cn.norvibex.snowonline.fragments;

/**
 * Implemented by the host activity and called after each successful detail load.
 */
public interface CommodityInfoFragment$CommodityListener {
  /**
   * 商品信息回调
   * 
   * @param title
   *        标题
   * @param content
   *        描述
   * @param link
   *        链接
   * @param imageUrl
   *        图片url
   */
  public void onProductInfo(String title, String content, String link, String imageUrl);
}
