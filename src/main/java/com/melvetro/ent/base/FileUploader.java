package com.melvetro.ent.base;

import com.a.a.a.a_2;
import com.a.a.a.f;
import com.a.a.a.i;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 文件上传请求类
 */
public class FileUploader {

	private static a_2 client = new a_2();
	static {
		client.a(50000);
	}

	public static void uploadImage(String url, File file,String companyOpenId, f callback) {
		i params = new i();
		try {
			params.a("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			callback.onFailure(e, null);
			return;
		}
		params.a("companyOpenId", companyOpenId);
		params.a("type", "1");
		params.a("text", "");
		client.a(url, params, callback);
	}
	
	public static void uploadCompanyFile(String url, File file,
			String companyOpenId, f callback) {
		i params = new i();
		try {
			params.a("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			callback.onFailure(e, null);
			return;
		}
		params.a("companyOpenId", companyOpenId);
		params.a("type", "4");
		client.a(url, params, callback);
	}

	public static void uploadVoice(String url, File file,
			String companyOpenId, f callback) {
		i params = new i();
		try {
			params.a("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			callback.onFailure(e, null);
			return;
		}
		params.a("companyOpenId", companyOpenId);
		params.a("type", "2");
		params.a("text", "");
		client.a(url, params, callback);
	}

	public static void uploadVideo(String url, File file,
			String companyOpenId, f callback) {
		i params = new i();
		try {
			params.a("upload", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			callback.onFailure(e, null);
			return;
		}
		params.a("companyOpenId", companyOpenId);
		params.a("type", "3");
		params.a("text", "");
		client.a(url, params, callback);
	}

}
