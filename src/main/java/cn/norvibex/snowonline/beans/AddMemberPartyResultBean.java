/*
 * Carries the share link the server returns for a newly created party.
 */
package cn.norvibex.snowonline.beans;

/**
 * 发起聚会的返回值（POST parties）。
 */
public class AddMemberPartyResultBean {
    private String partySharedUrl;

    public String getPartySharedUrl() {
        return partySharedUrl;
    }
}
