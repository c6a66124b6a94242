/*
 * Holds a list of ChainKey entries and, unlike the other Describe classes here, does not extend
 * InvokeDescribe.
 */
package rendalia.bean;

import java.util.List;

/**
 * 描述数据入参类
 */
public class GrantDescribe {
    List<ChainKey> chainKeys;
    public List<ChainKey> getChainKeys() {
        return chainKeys;
    }

    public void setChainKeys(List<ChainKey> chainKeys) {
        this.chainKeys = chainKeys;
    }

}
