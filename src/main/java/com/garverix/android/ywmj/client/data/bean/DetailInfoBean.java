/*
 * Detail lists for a case. costs has its own row type. brands, processes and pics all share the
 * id-and-name BrandsBean shape.
 */
package com.garverix.android.ywmj.client.data.bean;

import java.util.List;

public class DetailInfoBean {
    // the last entry is the total
    private List<CostsBean> costs;
    /**
     * These three lists reuse BrandsBean, so each of their entries carries only an id and a name.
     */
    private List<BrandsBean> brands;
    private List<BrandsBean> processes;
    private List<BrandsBean> pics;

    public List<CostsBean> getCosts() {
        return costs;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public List<BrandsBean> getProcesses() {
        return processes;
    }

    public List<BrandsBean> getPics() {
        return pics;
    }

    /**
     * One cost row: a kind id, a label and the amount.
     */
    public static class CostsBean {
        // 1 to 8, the cost's kind
        private int id;
        private String costType;
        /**
         * Held as a string, so the amount is shown exactly as the server sends it and no
         * arithmetic is done on it here.
         */
        private String cost;

        public int getId() {
            return id;
        }

        public String getCostType() {
            return costType;
        }

        public String getCost() {
            return cost;
        }
    }

    /**
     * Id-and-name pair used for the entries of the brands, processes and pics lists.
     */
    public static class BrandsBean {
        private int brandId;
        private String brandName;

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }
    }
}
