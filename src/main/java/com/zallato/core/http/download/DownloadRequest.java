/*
 * Wraps a URL, a target directory and a file name in the download library's request type, returns
 * them from its getters, and always answers true for auto-resume.
 */
package com.zallato.core.http.download;

public class DownloadRequest extends com.calvitia.mobile.lib.network.http.request.DownloadRequest {
	/** 下载地址 */
	private String url;
	/** 保存地址 */
	private String saveDirPath;
	/** 保存名称 */
	private String fileName;

	public DownloadRequest(String url, String saveDirPath, String fileName) {
		this.url = url;
		this.saveDirPath = saveDirPath;
		this.fileName = fileName;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getFileSaveDirPath() {
		return saveDirPath;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public boolean isAutoResume() {
		return true;
	}
}
