package cn.norvibex.snowonline.interfaces;

/** Hands the product's detail page address to the detail tab. */
public interface GetCommoditydetailsUri {
    void getDetailsUri(String uri);
}
