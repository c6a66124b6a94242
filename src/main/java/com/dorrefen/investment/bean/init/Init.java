package com.dorrefen.investment.bean.init;

import com.dorrefen.investment.bean.home.Banner;
import com.dorrefen.investment.bean.user.User;

import java.util.List;

/**
 * 启动初始化信息（缓存于 Hawk "init"）
 */
public class Init {
    private User user;
    private LinksBean _links;
    private String riskLevelMismatching; // banningBrowsing / bouncedPrompt
    private PhoneBean phone;
    private String investorDoubleRecord; // 投资者双录视频
    private boolean customerService; // 在线客服入口
    private boolean ybRun; // 亿百润入口
    private boolean puboffered; // 公募入口
    private boolean jevent; // 活动入口
    private String eventHost;
    private List<ProjectType> projectType;
    private String info;
    private String adUrlList; // 弹窗广告配置地址
    private String menus; // 底部导航配置地址
    private String startPageList; // 启动页广告配置地址
    private List<Banner> banners;
    private String[] projectEvent;
    private List<ProfitAllots> profitAllots;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public LinksBean get_links() {
        return _links;
    }

    public void set_links(LinksBean _links) {
        this._links = _links;
    }

    public String getRiskLevelMismatching() {
        return riskLevelMismatching;
    }

    public void setRiskLevelMismatching(String riskLevelMismatching) {
        this.riskLevelMismatching = riskLevelMismatching;
    }

    public PhoneBean getPhone() {
        return phone;
    }

    public void setPhone(PhoneBean phone) {
        this.phone = phone;
    }

    public String getInvestorDoubleRecord() {
        return investorDoubleRecord;
    }

    public void setInvestorDoubleRecord(String investorDoubleRecord) {
        this.investorDoubleRecord = investorDoubleRecord;
    }

    public boolean isCustomerService() {
        return customerService;
    }

    public void setCustomerService(boolean customerService) {
        this.customerService = customerService;
    }

    public boolean isYbRun() {
        return ybRun;
    }

    public void setYbRun(boolean ybRun) {
        this.ybRun = ybRun;
    }

    public boolean isPuboffered() {
        return puboffered;
    }

    public void setPuboffered(boolean puboffered) {
        this.puboffered = puboffered;
    }

    public boolean isJevent() {
        return jevent;
    }

    public void setJevent(boolean jevent) {
        this.jevent = jevent;
    }

    public String getEventHost() {
        return eventHost;
    }

    public void setEventHost(String eventHost) {
        this.eventHost = eventHost;
    }

    public List<ProjectType> getProjectType() {
        return projectType;
    }

    public void setProjectType(List<ProjectType> projectType) {
        this.projectType = projectType;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAdUrlList() {
        return adUrlList;
    }

    public void setAdUrlList(String adUrlList) {
        this.adUrlList = adUrlList;
    }

    public String getMenus() {
        return menus;
    }

    public void setMenus(String menus) {
        this.menus = menus;
    }

    public String getStartPageList() {
        return startPageList;
    }

    public void setStartPageList(String startPageList) {
        this.startPageList = startPageList;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public String[] getProjectEvent() {
        return projectEvent;
    }

    public void setProjectEvent(String[] projectEvent) {
        this.projectEvent = projectEvent;
    }

    public List<ProfitAllots> getProfitAllots() {
        return profitAllots;
    }

    public void setProfitAllots(List<ProfitAllots> profitAllots) {
        this.profitAllots = profitAllots;
    }

    public static class LinksBean {
        private HomeProjectsBean homeProjects;
        private UserBean user;

        public HomeProjectsBean getHomeProjects() {
            return homeProjects;
        }

        public void setHomeProjects(HomeProjectsBean homeProjects) {
            this.homeProjects = homeProjects;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    public static class HomeProjectsBean {
        private String href;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

    public static class UserBean {
        private String href;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

    public static class PhoneBean {
        private String servicePhone400;

        public String getServicePhone400() {
            return servicePhone400;
        }

        public void setServicePhone400(String servicePhone400) {
            this.servicePhone400 = servicePhone400;
        }
    }
}
