/*
 * Implements HiCloudDataParserFactory by returning a newly built parser from the hicloud package
 * for each getter. Queries get dedicated parser classes. Seven write or remove operations are all
 * read by the same OperationResultParser class.
 */
package com.zalmevik.hitv.epg.factory.impl;

import com.zalmevik.hitv.epg.factory.HiCloudDataParserFactory;
import com.zalmevik.hitv.epg.parser.EPGParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.BlogCommentListParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.BlogListParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.BlogSaveResultParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.CollectedBlogListParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.FileListParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.FileMetaDataSaveResultParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.LatestBlogCountParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.MediaSignatureParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.OperationResultParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.ThirdPartyBlogBindResultParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.ThirdPartyBlogBindingAuthURLParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.ThirdPartyBlogBindingInfoParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.ThirdPartyBlogConfigurationParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.UploadPortalInfoParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.UserProfilePictureConfigurationParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.UserProfilePictureParser;

public class HiCloudDataParserFactoryImpl extends HiCloudDataParserFactory {

	@Override
	public EPGParser getUploadPortalInfoParser() {
		return new UploadPortalInfoParser();
	}

	@Override
	public EPGParser getFileMetaDataSaveResultParser() {
		// File metadata save has its own parser, whereas modifying and deleting that metadata both
		// go to OperationResultParser.
		return new FileMetaDataSaveResultParser();
	}

	@Override
	public EPGParser getFileMetaDataModifyResultParser() {
		// Modify, like delete, unbind, collect, collection removal, blog delete and profile
		// picture save, uses OperationResultParser; changing that class changes how all seven
		// responses are read.
		return new OperationResultParser();
	}

	@Override
	public EPGParser getFileDeleteResultParser() {
		// A new OperationResultParser on each call keeps a delete and a concurrent modify from
		// sharing one data and result pair.
		return new OperationResultParser();
	}

	@Override
	public EPGParser getFileListParser() {
		return new FileListParser();
	}

	@Override
	public EPGParser get3rdBlogConfigurationParser() {
		return new ThirdPartyBlogConfigurationParser();
	}

	@Override
	public EPGParser getBlogCommentListParser() {
		return new BlogCommentListParser();
	}

	@Override
	public EPGParser get3rdBlogBindingAuthURLParser() {
		return new ThirdPartyBlogBindingAuthURLParser();
	}

	@Override
	public EPGParser get3rdBlogBindResultParser() {
		return new ThirdPartyBlogBindResultParser();
	}

	@Override
	public EPGParser get3rdBlogBindingInfoParser() {
		return new ThirdPartyBlogBindingInfoParser();
	}

	@Override
	public EPGParser get3rdBlogUnbindResultParser() {
		// Unlike binding at get3rdBlogBindResultParser, unbinding is mapped to the shared
		// OperationResultParser.
		return new OperationResultParser();
	}

	@Override
	public EPGParser getBlogCollectResultParser() {
		return new OperationResultParser();
	}

	@Override
	public EPGParser getBlogCollectionRemoveResultParser() {
		return new OperationResultParser();
	}

	@Override
	public EPGParser getBlogListParser() {
		return new BlogListParser();
	}

	@Override
	public EPGParser getBlogSaveResultParser() {
		// Saving a blog uses BlogSaveResultParser rather than the shared operation parser used for
		// blog deletion below, so save and delete responses are parsed by different classes.
		return new BlogSaveResultParser();
	}

	@Override
	public EPGParser getCollectedBlogListParser() {
		return new CollectedBlogListParser();
	}

	@Override
	public EPGParser getBlogDeleteResultParser() {
		return new OperationResultParser();
	}

	@Override
	public EPGParser getLatestBlogCountParser() {
		return new LatestBlogCountParser();
	}

	@Override
	public EPGParser getMediaSignatureParser() {
		return new MediaSignatureParser();
	}

	@Override
	public EPGParser getUserProfilePictureParser() {
		return new UserProfilePictureParser();
	}

	@Override
	public EPGParser getUserProfilePictureSaveResultParser() {
		// Saving the profile picture goes to OperationResultParser, while reading the picture and
		// its configuration use the dedicated UserProfilePicture parsers above and below.
		return new OperationResultParser();
	}

	@Override
	public EPGParser getUserProfilePictureConfigurationParser() {
		return new UserProfilePictureConfigurationParser();
	}

}
