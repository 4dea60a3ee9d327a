/*
 * Posts a file as multipart form data to a given URL, together with the company open id and a type
 * value that differs per method: image 1, voice 2, video 3, company file 4. All four methods use
 * one shared client, and results reach the caller through the callback passed in.
 */
package com.melvetro.ent.base;

import com.a.a.a.f;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 文件上传请求类
 */
public class FileUploader {

	private static AsyncHttpClient client = new AsyncHttpClient();
	static {
		// The value is in milliseconds, so requests time out after 50 seconds.
		client.setTimeout(50000);
	}

	public static void uploadImage(String url, File file,String companyOpenId, f callback) {
		RequestParams params = new RequestParams();
		// A missing file stops the upload here: the callback receives the exception through
		// onFailure and nothing is sent.
		try {
			params.put("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			callback.onFailure(e, null);
			return;
		}
		params.put("companyOpenId", companyOpenId);
		params.put("type", "1");
		params.put("text", "");
		client.post(url, params, callback);
	}
	
	/**
	 * Unlike the other three methods, this one sends no text field.
	 */
	public static void uploadCompanyFile(String url, File file,
			String companyOpenId, f callback) {
		RequestParams params = new RequestParams();
		try {
			params.put("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			callback.onFailure(e, null);
			return;
		}
		params.put("companyOpenId", companyOpenId);
		params.put("type", "4");
		client.post(url, params, callback);
	}

	public static void uploadVoice(String url, File file,
			String companyOpenId, f callback) {
		RequestParams params = new RequestParams();
		try {
			params.put("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			callback.onFailure(e, null);
			return;
		}
		params.put("companyOpenId", companyOpenId);
		params.put("type", "2");
		params.put("text", "");
		client.post(url, params, callback);
	}

	public static void uploadVideo(String url, File file,
			String companyOpenId, f callback) {
		RequestParams params = new RequestParams();
		try {
			params.put("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			callback.onFailure(e, null);
			return;
		}
		params.put("companyOpenId", companyOpenId);
		params.put("type", "3");
		params.put("text", "");
		client.post(url, params, callback);
	}

}
