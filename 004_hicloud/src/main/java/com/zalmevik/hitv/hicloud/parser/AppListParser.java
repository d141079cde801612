/*
 * Builds an AppListReply from an XML app-list response by pulling events from originalData.
 * Element text is copied either into reply-wide fields or into the AppInfo for the current AppList
 * item. An AppList start tag opens a new item; its end tag stamps the item with the last rankRule
 * value and appends it to the reply's list, and item-level tags are ignored outside an item. Error
 * elements fill the inherited errorInfo, which getResult later turns into a failing status.
 * Parsing stops at the root end tag or the document end, and after an exception the partly built
 * reply is still stored as result.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.util.Log;
import android.util.Xml;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppListReply;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class AppListParser extends AppStoreParser {
    /**
     * Tag names below are compared with equalsIgnoreCase, so their casing here need not match the
     * feed.
     */
    final String tagAppLists = "AppLists";
    final String tagAppList = "AppList";
    final String tagAppNum = "AppNum";
    final String tagAppId = "AppId";
    final String tagAppGrade = "AppGrade";
    final String tagAppName = "AppName";
    final String tagAppPictureUrl = "AppPictureUrl";
    final String tagAppDeveloper = "AppDeveloper";
    final String tagAppCommentsNum = "AppCommentsNum";
    final String tagAppDownloadNum = "AppDownloadNum";
    final String tagAppLastUpdateDate = "AppLastUpdateDate";
    final String tagAppVersion = "AppVersion";
    final String tagAppPrice = "AppPrice";
    final String tagAppPriceItemId = "AppPriceItemid";
    final String tagAppStoreType = "AppStoretype";
    final String tagAppPackageName = "AppPackageName";
    final String tagAppRelatedPic = "AppRelatedPic";
    final String tagAppOrderedStatus = "AppOrderedStatus";
    final String tagAppVersionCode = "appVersionCode";
    final String tagGenreType = "genre_type";
    final String tagAppDownloadUrl = "AppDownLoadUrl";
    final String tagAppMd5Sign = "AppMd5Sign";
    final String tagAppGenre = "appGenre";
    final String tagAppSize = "appSize";
    final String tagAppUpdateFlag = "appUpdateFlag";
    final String tagAppReleaseNotes = "appReleasenotes";
    final String tagHighLightStart = "HighLightStart";
    final String tagHighLightEnd = "HighLightEnd";
    final String tagAppPlayMode = "AppPlaymode";

    final String tagAppBannerPic = "AppBannerPic";

    final String tagUpdateFlag = "updateFlag";
    final String tagRunFlag = "runFlag";
    final String tagUninstallFlag = "uninstallFlag";
    final String tagManageFlag = "manageFlag";

    // rank
    final String tagRankRule = "rankRule";

    final String tagParentCategoryName = "parentcategoryname";
    final String tagCategoryName = "categoryname";

    final String tagTopicName = "TopicName";
    final String tagBackgroundPic = "backGroundPic";
    final String tagRecommendPic = "RecommendPic";
    final String tagAppDesc = "AppDesc";

    /**
     * Item under construction; replaced at each AppList start tag and only written while inAppItem
     * is true.
     */
    AppInfo currentApp;
    /**
     * Created once per parser instance, so every parse call on the same instance adds to this one
     * reply and its list.
     */
    AppListReply reply = new AppListReply();

    public void parse() {
        // Input that SDKUtil treats as empty still yields a non-null result, an empty reply, so
        // getResult has an object to set its status on.
        if (SDKUtil.isEmpty(originalData)) {
            result = reply;
            return;
        }

        Reader sr = null;
        // Holds the last rankRule value seen, applied to each item as it closes; with rankRule 2
        // read before two AppList blocks both apps get rank type 2, while items closed before any
        // rankRule get 0.
        int rankType = 0;

        try {
            XmlPullParser xmlparser = Xml.newPullParser();
            sr = new StringReader(originalData);
            xmlparser.setInput(sr);

            int eventType = xmlparser.getEventType();
            // parseDone lets the root end tag stop the loop even if more events follow.
            while (eventType != XmlPullParser.END_DOCUMENT && !parseDone) {
                // Cleared on every event so text from an earlier element never carries into a
                // later one.
                currentText = "";
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String tagName = xmlparser.getName();
                    // Reply-level and structural tags are handled first and break out of the
                    // switch whether or not an item is open.
                    if (tagName.equalsIgnoreCase(tagRoot)) {
                        break;
                    } else if (tagName.equalsIgnoreCase(tagErrorCode)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        // errorInfo is created lazily and shared by error_code and error_name, so
                        // either order fills the same object; once non-null it makes getResult
                        // report status 1.
                        errorInfo = (errorInfo == null) ? new ErrorInfo() : errorInfo;
                        errorInfo.setErrorCode(currentText);
                        break;
                    } else if (tagName.equalsIgnoreCase(tagErrorName)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        errorInfo = (errorInfo == null) ? new ErrorInfo() : errorInfo;
                        errorInfo.setErrorName(currentText);
                        break;
                    } else if (tagName.equalsIgnoreCase(tagAppNum)) {
                        // Numeric text is parsed untrimmed, so it must be bare digits; text such
                        // as " 12" throws, which ends the whole parse in the catch below while
                        // keeping the items already added.
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            // The total count is taken from the feed, not counted from the AppList
                            // items actually read.
                            reply.setTotalCount(Integer.parseInt(currentText));
                        }
                        break;
                    } else if (tagName.equalsIgnoreCase(tagAppLists)) {
                        break;
                    } else if (tagName.equalsIgnoreCase(tagAppList)) {
                        // Each AppList start replaces currentApp, so an item whose end tag is
                        // never reached is not added to the list.
                        currentApp = new AppInfo();
                        inAppItem = true;
                        break;
                    } else if (tagName.equalsIgnoreCase(tagRankRule)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            // rankRule is checked before the inAppItem test, so it is read whether
                            // it appears inside or outside an item.
                            rankType = Integer.parseInt(currentText);
                        }
                        break;
                    } else if (tagName.equalsIgnoreCase(tagAppBannerPic)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        // Banner and background pictures go to the reply, not to an item, even
                        // when they appear inside an AppList block.
                        reply.setBannerPic(currentText);
                        break;
                    } else if (tagName.equalsIgnoreCase(tagBackgroundPic)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        reply.setBackgroundPic(currentText);
                        break;
                    } else {
                        // Any other tag outside an item is skipped; inside an item it falls
                        // through to the per-app fields below.
                        if (!inAppItem) {
                            break;
                        }
                    }

                    // Long-valued fields use Long.parseLong and int-valued ones Integer.parseInt;
                    // an empty element leaves the setter uncalled.
                    if (tagName.equalsIgnoreCase(tagAppId)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setId(Long.parseLong(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagAppGrade)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setGrade(Integer.parseInt(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagAppName)) {
                        currentText = xmlparser.nextText();
                        // String fields are trimmed, and an empty element still sets an empty
                        // string.
                        currentText = (currentText != null) ? currentText.trim() : "";
                        currentApp.setName(currentText);
                    } else if (tagName.equalsIgnoreCase(tagAppPictureUrl)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        currentApp.setPictureUrl(currentText);
                    } else if (tagName.equalsIgnoreCase(tagAppDeveloper)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        currentApp.setDeveloper(currentText);
                    } else if (tagName.equalsIgnoreCase(tagAppCommentsNum)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setCommentsNumber(Long.parseLong(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagAppDownloadNum)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setDownloadNumber(Long.parseLong(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagAppLastUpdateDate)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        currentApp.setLastUpdateDate(currentText);
                    } else if (tagName.equalsIgnoreCase(tagAppVersion)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        currentApp.setVersion(currentText);
                    } else if (tagName.equalsIgnoreCase(tagAppPrice)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setPrice(Long.parseLong(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagAppPriceItemId)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setPriceItemId(Integer.parseInt(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagAppOrderedStatus)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        currentApp.setOrderdStatus(currentText);
                    } else if (tagName.equalsIgnoreCase(tagAppStoreType)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setStoreType(Integer.parseInt(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagAppPackageName)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        currentApp.setPackageName(currentText);
                    } else if (tagName.equalsIgnoreCase(tagAppRelatedPic)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        // Related pictures are appended, so repeated AppRelatedPic elements give
                        // several screenshots in document order, including empty strings for empty
                        // elements.
                        currentApp.getScreenShots().add(currentText);
                    } else if (tagName.equalsIgnoreCase(tagAppVersionCode)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setVersionCode(Integer.parseInt(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagGenreType)
                            || tagName.equalsIgnoreCase(tagAppGenre)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        currentApp.getGenres().add(currentText);
                    } else if (tagName.equalsIgnoreCase(tagAppDownloadUrl)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        currentApp.setDownloadUrl(currentText);
                    } else if (tagName.equalsIgnoreCase(tagAppMd5Sign)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        currentApp.setMd5Sign(currentText);
                    } else if (tagName.equalsIgnoreCase(tagAppSize)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setPackageSize(Long.parseLong(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagAppUpdateFlag)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setUpgradeType(Integer.parseInt(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagAppReleaseNotes)) {
                        currentText = xmlparser.nextText();
                        currentText = (currentText != null) ? currentText.trim() : "";
                        currentApp.setReleasenote(currentText);
                    } else if (tagName.equalsIgnoreCase(tagHighLightStart)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setKeywordStartPos(Integer.parseInt(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagHighLightEnd)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setKeywordEndPos(Integer.parseInt(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagAppPlayMode)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setPlayMode(Integer.parseInt(currentText));
                        }
                    } else if (tagName.equalsIgnoreCase(tagUpdateFlag)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            // Any non-empty value other than exactly "0" counts as true, so "1",
                            // "2" or " 0" all set the flag; an empty element leaves it unset.
                            currentApp.setUpdateFlag(!currentText.equals("0"));
                        }
                    } else if (tagName.equalsIgnoreCase(tagRunFlag)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setRunFlag(!currentText.equals("0"));
                        }
                    } else if (tagName.equalsIgnoreCase(tagUninstallFlag)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setUninstallFlag(!currentText.equals("0"));
                        }
                    } else if (tagName.equalsIgnoreCase(tagManageFlag)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setManageFlag(!currentText.equals("0"));
                        }
                    } else if (tagName.equalsIgnoreCase(tagAppDesc)) {
                        currentText = xmlparser.nextText();
                        // Unlike the trimmed string fields, the description is stored untrimmed
                        // and only when non-empty.
                        if (!SDKUtil.isEmpty(currentText)) {
                            currentApp.setDescription(currentText);
                        }
                    } else if (tagName.equalsIgnoreCase(tagRecommendPic)) {
                        currentText = xmlparser.nextText();
                        if (!SDKUtil.isEmpty(currentText)) {
                            // RecommendPic shares the screenshot list with AppRelatedPic, so the
                            // two kinds end up mixed in the order they appear; this one is
                            // untrimmed and added only when non-empty.
                            currentApp.getScreenShots().add(currentText);
                        }
                    }

                    break;
                case XmlPullParser.END_TAG:
                    tagName = xmlparser.getName();
                    if (tagName.equalsIgnoreCase(tagAppList)) {
                        // Closing an item is the only point where it joins the list, taking the
                        // rankType in force at that moment.
                        currentApp.setRankType(rankType);
                        reply.getList().add(currentApp);
                        inAppItem = false;
                    } else if (tagName.equalsIgnoreCase(tagRoot)) {
                        // Setting parseDone here ends the loop once the next event has been read,
                        // without processing that event.
                        parseDone = true;
                    }
                    break;
                default:
                    break;
                }

                // The nextText calls above leave the parser on the element's own end tag, so
                // next() moves past it; AppList and root tags do not call nextText, which is why
                // their end tags reach the END_TAG case.
                eventType = xmlparser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are only logged; the reply keeps whatever items were added before the failure
            // and is still stored as result below.
            Log.e("DataParser", "error in parse data");
        } finally {
            if (sr != null) {
                try {
                    // The reader is closed whether or not parsing succeeded.
                    sr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("DataParser", "error in parse data");
                }
                sr = null;
            }
        }

        // result ends up pointing at reply on success, on failure and, through the early return,
        // on empty input.
        result = reply;
    }
}
