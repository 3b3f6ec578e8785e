/*
 * Parses CMS (PKCS#7) signed data, given as Base64 text or raw bytes, and extracts the signed
 * content and the first signer's signature. Both constructors build the CMSSignedData and then
 * call init, so src and sign are filled once at construction. The setters later replace fields one
 * at a time without parsing again.
 */
package com.hc.util;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.util.encoders.Base64;

public class SignatureUtil {
	private CMSSignedData cmsSignedData;
	private Base64 base64 = new Base64();
	private byte[] src;
	private String sign;
	
	public SignatureUtil(String p7SignData) throws Exception {
		// The text is Base64-decoded to DER bytes first, so malformed Base64 or malformed CMS
		// throws out of the constructor.
		cmsSignedData = new CMSSignedData(Base64.decode(p7SignData));
		init();
	}
	
	public SignatureUtil(byte[] p7SignData) throws Exception {
		cmsSignedData = new CMSSignedData(p7SignData);
		init();
	}

	
	private void init() throws Exception {
		
		// A detached signature carries no content, so src stays null, and an empty content array
		// also leaves it null.
		CMSTypedData cmsTypedData = cmsSignedData.getSignedContent();
		//获得源数据
		if(cmsTypedData != null && cmsTypedData.getContent() != null) {
			byte[] content = (byte[])cmsTypedData.getContent();
			if (content.length > 0) {
				src = content;
			}
		}

		//获得签名数据
		SignerInformationStore signerInformationStore = cmsSignedData.getSignerInfos();
        
		// Only the first signer is read; a store with no signers makes next() throw
		// NoSuchElementException.
		SignerInformation signerInformation = signerInformationStore.getSigners().iterator()
				.next();
		sign = new String(Base64.encode(signerInformation.getSignature()));
	}
	
	public CMSSignedData getCmsSignedData() {
		return cmsSignedData;
	}

	public void setCmsSignedData(CMSSignedData cmsSignedData) {
		this.cmsSignedData = cmsSignedData;
	}

	public byte[] getSrc() {
		return src;
	}

	public void setSrc(byte[] src) {
		this.src = src;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SignatureUtil [cmsSignedData=");
		builder.append(cmsSignedData);
		builder.append(", src=");
		builder.append(src);
		builder.append(", sign=");
		builder.append(sign);
		builder.append("]");
		return builder.toString();
	}


	public static void main(String[] args) throws Exception {

	}

}
