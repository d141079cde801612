/*
 * Holds a latest-version reply: an upgrade flag, the latest version, a resource file reference and
 * an md5sum, all strings with plain accessors.
 */
package com.zalmevik.hitv.hicloud.bean.remotectl;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

public class LatestVersionInfoRely extends BaseInfo
{
	private static final long serialVersionUID = -815639351039217649L;
	private String upgradeFlag;
    private String latestVersion;
    private String resourceFile;
    /**
     * Stored as given; any check against a downloaded file's MD5 digest happens in the caller, and
     * null means it was never set.
     */
    private String md5sum;
     
    public String getUpgradeFlag()
    {
        return upgradeFlag;
    }

    public String getLatestVersion()
    {
        return latestVersion;
    }

    public String getResourceFile()
    {
        return resourceFile;
    }

    public String getMd5sum()
    {
        return md5sum;
    }

    public void setUpgradeFlag(String upgradeFlag)
    {
        this.upgradeFlag = upgradeFlag;
    }

    public void setLatestVersion(String latestVersion)
    {
        this.latestVersion = latestVersion;
    }

    public void setResourceFile(String resourceFile)
    {
        this.resourceFile = resourceFile;
    }

    public void setMd5sum(String md5sum)
    {
        this.md5sum = md5sum;
    }
}
