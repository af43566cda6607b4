package net.elvomex.mamigo.object_response;

/**
 * Reply of the banner call. Nothing reads it yet, so it is the plain RESULT and COMMAND reply.
 */
public class BannerResponse extends LogoutResponse
{
}
