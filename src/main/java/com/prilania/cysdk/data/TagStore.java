/*
 * Keeps a process-wide list of ElementData tags and builds new element and page tags. createTag
 * fills an element signature and a page signature, using simplifyXpath to shorten the page-level
 * xpath. getPackageTags returns copies of this app's tags with the package prefix removed from
 * domain, path and xpath. The lookup methods scan the same list: findOrCreatePageTag matches on
 * exact fields, and findMatchingPageTags collects related page tags. Only addTag takes the lock.
 */
package com.prilania.cysdk.data;

import android.text.TextUtils;

import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.regex.MetaDataReader;
import com.prilania.cysdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class TagStore {
    public static TagStore instance = new TagStore();
    private final Object lock = new Object();
    private boolean ready = false;
    private boolean loaded = false;
    private List<ElementData> tags = new ArrayList<>();

    private TagStore() {
    }

    public static TagStore getInstance() {
        return instance;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List getTags() {
        return this.tags;
    }

    /**
     * For "elem", the page signature gets the simplified xpath, and its domain, path and query
     * come from elementContext when one is given, or otherwise from the element itself. For
     * "page", the page signature takes its own path and query and clears xpath, content and index.
     * For any other type, the page signature carries only the domain.
     */
    public static ElementData createTag(String domain, String eventType, String path, String xpath, int type, String elementContent, String index, String query, String href, ViewNode elementContext) {
        // 元素签名信息
        ViewNode ei = new ViewNode();
        // 页面签名信息
        ViewNode pi = new ViewNode();

        // 设置元素签名信息的域名，page元素使用
        ei.domain = domain;
        // 设置页面签名信息的域名page元素使用，elem元素被父级类型逻辑覆盖
        pi.domain = ei.domain;

        // 设置元素签名信息的路径，page元素使用
        ei.path = path;
        // 设置元素签名信息的query，page元素使用
        ei.query = query;

        // 如果是元素
        if (eventType.equals("elem")) {
            // 设置元素的x路径
            ei.xpath = xpath;
            // 设置元素的index
            ei.index = index;
            // 设置元素的文本内容
            ei.content = elementContent;
            // 设置元素的链接
            ei.href = href;

            // 设置页面的精简x路径
            pi.xpath = simplifyXpath(xpath);
            // 设置页面的文本内容
            pi.content = elementContent;
            // 设置页面的index
            pi.index = index;
            // 设置页面的链接
            pi.href = href;

            // 如果有父级元素上下文信息
            if (elementContext != null) {
                // 域名、路径和query都取自父级上下文
                pi.domain = elementContext.domain;
                pi.path = elementContext.path;
                pi.query = elementContext.query;
            } else {
                // 路径与元素路径相同
                pi.path = path;
                pi.query = query;
            }

        } else {
            // 如果是页面
            if (eventType.equals("page")) {
                // 无元素文本内容
                ei.content = null;

                // 页面路径为自身
                pi.path = path;
                // 无元素xpath
                pi.xpath = null;
                // 无元素文本内容
                pi.content = null;
                // 无元素index
                pi.index = null;
                // 页面query就是自身
                pi.query = query;
            }
        }

        ElementData element = new ElementData();
        element.eventType = eventType;
        element.platform = "Android";
        element.elementSignature = ei;
        element.pageSignature = pi;

        return element;
    }

    /**
     * With USE_ID off, the xpath is returned as given. Otherwise any "::" suffix is split off and
     * re-attached after processing. Without CIRCLE_USE_ID, regex matches are removed from the path
     * part. With it, only the text from the last '#' is kept and prefixed with '*', so "A/B#ok::s"
     * becomes "*#ok::s". When there is no '#', the whole original xpath is returned.
     */
    private static String simplifyXpath(String xpath) {
        if (!SdkSettings.USE_ID) {
            return xpath;
        }

        String x = xpath;
        String suffix = "";

        int sepIndex = x.indexOf("::");
        if (sepIndex != -1) {
            String path = x.substring(0, sepIndex);
            suffix = x.substring(sepIndex);
            x = path;
        }

        if (!SdkSettings.CIRCLE_USE_ID) {
            x = MetaDataReader.xpathMatcher.reset(x).replaceAll("");
            x = x + suffix;
        } else {
            int hashIndex = x.lastIndexOf('#');
            if (hashIndex != -1) {
                x = x.substring(hashIndex);
                x = '*' + x + suffix;
            } else {
                // 没有'#'时保持原样
                x = xpath;
            }
        }

        return x;
    }

    /**
     * Keeps only tags whose element domain starts with "<package>::" and edits the object returned
     * by copy(). For package "com.x", a domain "com.x::Main" becomes "Main". The page domain is
     * stripped by the same length only when it is at least that long.
     */
    public List getPackageTags() {
        List result = new ArrayList();

        String packageName = DeviceInfoCollector.getInstance().getPackageName();
        String domainPrefix = packageName + "::";

        for (ElementData tag : tags) {
            if (tag.elementSignature.domain.startsWith(domainPrefix)) {
                ElementData newTag = tag.copy();

                int offset = domainPrefix.length();
                newTag.elementSignature.domain = newTag.elementSignature.domain.substring(offset);
                if (!TextUtils.isEmpty(newTag.pageSignature.domain) && newTag.pageSignature.domain.length() >= offset) {
                    newTag.pageSignature.domain = newTag.pageSignature.domain.substring(offset);
                }

                int pathIndex = newTag.elementSignature.path.indexOf("::");
                // A "::" at position 0 is not treated as a separator, so such paths are left as
                // they are.
                if (pathIndex > 0) {
                    int pathOffset = pathIndex + "::".length();
                    newTag.elementSignature.path = newTag.elementSignature.path.substring(pathOffset);
                    if (!TextUtils.isEmpty(newTag.pageSignature.path) && newTag.pageSignature.path.length() > pathOffset) {
                        newTag.pageSignature.path = newTag.pageSignature.path.substring(pathOffset);
                    }
                }

                if (!TextUtils.isEmpty(newTag.elementSignature.xpath)) {
                    int xOffset = (newTag.elementSignature.xpath.indexOf("::") + "::".length());
                    // When there is no "::", indexOf gives -1 and the offset becomes 1, which
                    // fails this check, so the xpath is left unchanged.
                    if (xOffset >= "::".length()) {
                        newTag.elementSignature.xpath = newTag.elementSignature.xpath.substring(xOffset);
                        if (!TextUtils.isEmpty(newTag.pageSignature.xpath) && newTag.pageSignature.xpath.length() > xOffset) {
                            newTag.pageSignature.xpath = newTag.pageSignature.xpath.substring(xOffset);
                        }
                    }
                }
                result.add(newTag);
            }
        }

        return result;
    }

    public void addTag(ElementData tag) {
        synchronized (lock) {
            tags.add(tag);
        }
    }

    public ElementData findOrCreatePageTag(String page, String pageName, String query) {
        // Null is treated as "" so that it compares equal to stored tags that have an empty query.
        if (query == null) {
            query = "";
        }

        for (ElementData tag : tags) {
            if ("page".equals(tag.eventType) &&
                    "Android".equalsIgnoreCase(tag.platform) &&
                    TextUtils.equals(tag.elementSignature.domain, page) &&
                    TextUtils.equals(tag.elementSignature.path, pageName) &&
                    TextUtils.equals(tag.elementSignature.query, query)) {
                return tag;
            }
        }

        // A tag created here is returned without being added to the store.
        return createTag(page, "page", pageName, null, 0, null, null, query, null, null);
    }

    public List findMatchingPageTags(ElementData pageData) {
        // The given page always comes first in the result, followed by other page tags for which
        // matches() is true; null entries and tags that isSameTag() treats as the same one are
        // skipped.
        List matchedPages = new ArrayList(1);

        matchedPages.add(pageData);
        for (ElementData element : tags) {
            if (element == null) {
                continue;
            }

            if ("page".equals(element.eventType)) {
                if (pageData.isSameTag(element)) {
                    continue;
                }

                if (pageData.matches(element)) {
                    matchedPages.add(element);

                    Logger.debug("CYData.TagStore",
                            "=======================getMatchedPageTags: " + element);
                }
            }
        }

        return matchedPages;
    }

    public void removeTagById(String id) {
        // A null or empty id does nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        for (ElementData data : tags) {
            if (TextUtils.equals(id, data.id)) {
                tags.remove(data);
                // Returns right after the first removal, so only the first tag with that id goes,
                // and the for-each iterator is never advanced over the modified list.
                return;
            }
        }
    }
}
