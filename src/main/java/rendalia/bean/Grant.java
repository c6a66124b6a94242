/*
 * Groups a data type, a list of Empower entries and a list of ChainKey entries. chainKeys starts
 * as an empty ArrayList, so getChainKeys returns a usable list unless setChainKeys is given null.
 * empowers starts null until it is set.
 */
package rendalia.bean;

import java.util.ArrayList;
import java.util.List;

public class Grant {

    String dataType;
    List<Empower> empowers;
    private List<ChainKey> chainKeys =new ArrayList<>();

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<Empower> getEmpowers() {
        return empowers;
    }

    public void setEmpowers(List<Empower> empowers) {
        this.empowers = empowers;
    }

    public List<ChainKey> getChainKeys() {
        return chainKeys;
    }

    public void setChainKeys(List<ChainKey> chainKeys) {
        this.chainKeys = chainKeys;
    }
}
