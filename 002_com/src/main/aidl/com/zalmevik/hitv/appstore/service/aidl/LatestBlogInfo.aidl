package com.zalmevik.hitv.appstore.service.aidl;

parcelable LatestBlogInfo;
