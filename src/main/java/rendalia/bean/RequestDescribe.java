/*
 * Carries a list of ChainKey record keys on top of InvokeDescribe, shaped like DeleteDescribe.
 */
package rendalia.bean;

import java.util.List;

/**
 * 描述数据入参类
 */
public class RequestDescribe extends InvokeDescribe {

    List<ChainKey> chainKeys;




    public List<ChainKey> getChainKeys() {
        return chainKeys;
    }

    public void setChainKeys(List<ChainKey> chainKeys) {
        this.chainKeys = chainKeys;
    }
}
