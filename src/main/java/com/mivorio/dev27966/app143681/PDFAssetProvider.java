/*
 * Read-only content provider that serves app assets as PDF documents. A URI's path, minus its
 * leading slash, names the asset. openAssetFile and openTypedAssetFile both open that asset
 * through the AssetManager captured in onCreate, and query opens it once only to report its size.
 * Insert, update and delete change nothing and return null or zero.
 */
package com.mivorio.dev27966.app143681;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class PDFAssetProvider extends ContentProvider
{

	/**
	 * Set in onCreate, and each open call reads assets through it.
	 */
	private AssetManager	assets;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public String getType(Uri uri)
	{
		// Every URI is reported as a PDF, whatever the asset actually holds.
		return "application/pdf";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	protected boolean isTemporary()
	{
		return false;
	}

	@Override
	public boolean onCreate()
	{
		assets = getContext().getAssets();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		String[] columns = {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA, OpenableColumns.SIZE};
		MatrixCursor cursor = new MatrixCursor(columns);
		// Returns exactly one row. Its display name and data column are both the last path
		// segment; its size is the asset's length, or null when the asset can't be opened.
		Long size = null;
		try
		{
			AssetFileDescriptor descriptor = openAssetFile(uri, "r");
			// openFd only works for assets stored uncompressed. A compressed or missing asset
			// lands in the catch, and the size column stays null.
			size = descriptor.getLength();
			descriptor.close();
		}
		catch (IOException e)
		{
		}
		// The row is added even when opening failed, so a query on any URI returns one row.
		cursor.addRow(new Object[]{uri.getLastPathSegment(), getType(uri), uri.getLastPathSegment(), size});

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
	{
		final String path = uri.getPath();
		// Drops the leading slash, so the path /guide.pdf opens the asset guide.pdf.
		final String filename = path.substring(1);

		if (filename == null)
		{
			throw new FileNotFoundException("Unable to open file: " + uri);
		}

		try
		{
			return assets.openFd(filename);
		}
		catch (IOException e)
		{
			// Any asset error is rethrown as FileNotFoundException, the type this method declares.
			throw new FileNotFoundException("Unable to open file: " + uri);
		}
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException
	{
		final String path = uri.getPath();
		final String filename = path.substring(1);

		if (filename == null)
		{
			throw new FileNotFoundException("Unable to open file: " + uri);
		}

		try
		{
			// The MIME filter and options are ignored; the same asset opens as in openAssetFile.
			return assets.openFd(filename);
		}
		catch (IOException e)
		{
			throw new FileNotFoundException("Unable to open file: " + uri);
		}
	}

}
