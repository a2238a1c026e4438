/*
 * Lists the sections of a product with each one's name, quantity, deadline, material, paint and
 * size, and lets the user change material and paint per section. Tapping a selector turns that
 * section's options into JSON and opens a SectionPropertyChooseDialog. The Attribute chosen there
 * is matched by id back to a Material or Paint and written into the section's properties, editing
 * the shared list in place. updateSize is the bulk path: it switches every section to the size of
 * a given type and redraws all rows. The context must be an OrderDetailActivity, because its
 * fragment manager hosts the dialog.
 */
package vn.evnoro.admin.view.ordertab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.List;

import vn.evnoro.admin.R;
import vn.evnoro.admin.databinding.ItemSectionOfProductFromFactoryBinding;
import vn.evnoro.admin.models.Attribute;
import vn.evnoro.admin.models.Material;
import vn.evnoro.admin.models.Paint;
import vn.evnoro.admin.models.ProductSection;
import vn.evnoro.admin.models.Size;
import vn.evnoro.admin.view.ordertab.activity.OrderDetailActivity;
import vn.evnoro.admin.view.ordertab.dialog.SectionPropertyChooseDialog;

public class SectionProductFromFactoryAdapter extends RecyclerView.Adapter<SectionProductFromFactoryAdapter.VH> {

    private Context mContext;
    private List<ProductSection> sections;

    public SectionProductFromFactoryAdapter(Context context, List<ProductSection> sections) {
        this.mContext = context;
        this.sections = sections;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ItemSectionOfProductFromFactoryBinding binding = ItemSectionOfProductFromFactoryBinding.inflate(inflater, parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(sections.get(position));
    }

    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        private ItemSectionOfProductFromFactoryBinding binding;

        public VH(ItemSectionOfProductFromFactoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ProductSection section) {
            // Quantity, deadline and size go through Html.fromHtml, so their format resources may
            // contain markup; the section name is set as plain formatted text.
            this.binding.sectionName.setText(String.format(mContext.getString(R.string.section_name), section.getName()));
            this.binding.sectionQuantity.setText(Html.fromHtml(String.format(mContext.getString(R.string.title_quantity), section.getCount())));
            this.binding.sectionDeadline.setText(Html.fromHtml(String.format(mContext.getString(R.string.text_deadline_estimate), section.getTime())));
            // Properties, material and paint are read without checks, so every section must
            // already have them.
            this.binding.sectionMaterialValue.setText(section.getProductSectionProperties().getMaterial().getName());
            this.binding.sectionPaintValue.setText(section.getProductSectionProperties().getPaint().getName());

            Size size = section.getProductSectionProperties().getSize();
            // The text_size format receives width, height and then length, in that order.
            this.binding.sectionSizeValue.setText(Html.fromHtml(String.format(mContext.getString(R.string.text_size), "" + size.getSizeWidth(),
                "" + size.getSizeHeight(),
                "" + size.getSizeLength())));

            // Listeners are attached again on every bind so that a recycled holder acts on the
            // section it now shows.
            setupMaterialChoose(section);
            setupPaintChoose(section);
        }

        private void setupMaterialChoose(ProductSection section) {
            binding.sectionMaterialSelection.setOnClickListener(view -> {
                // The options reach the dialog as JSON in its arguments, and the dialog reads them
                // back as Attribute objects.
                String data = new Gson().toJson(section.getMaterials());
                SectionPropertyChooseDialog dialog = SectionPropertyChooseDialog.newInstance(data);
                dialog.setListener(attribute -> updateMaterial(attribute, section));
                // Throws ClassCastException if the adapter was built with any other kind of
                // context.
                dialog.show(((OrderDetailActivity) mContext).getSupportFragmentManager(), SectionPropertyChooseDialog.TAG);
            });
        }

        private void setupPaintChoose(ProductSection section) {
            binding.sectionPaintSelection.setOnClickListener(view -> {
                String data = new Gson().toJson(section.getPaints());
                SectionPropertyChooseDialog dialog = SectionPropertyChooseDialog.newInstance(data);
                dialog.setListener(attribute -> updatePaint(attribute, section));
                dialog.show(((OrderDetailActivity) mContext).getSupportFragmentManager(), SectionPropertyChooseDialog.TAG);
            });
        }

        private void updateMaterial(Attribute attribute, ProductSection section) {
            List<Material> data = section.getMaterials();
            for (Material material : data) {
                // Every material with a matching id is applied, so if ids repeat the last match
                // wins; if none match, the old material stays.
                if (material.getId().equals(attribute.getId())) {
                    section.getProductSectionProperties().setMaterial(material);
                }
            }
            // The label shows the chosen attribute's name even when no material matched its id.
            binding.sectionMaterialValue.setText(attribute.getName());
        }


        private void updatePaint(Attribute attribute, ProductSection section) {
            List<Paint> data = section.getPaints();
            for (Paint paint : data) {
                if (paint.getId().equals(attribute.getId())) {
                    // Same matching as for materials: the last paint with the id wins, and no
                    // match keeps the previous paint.
                    section.getProductSectionProperties().setPaint(paint);
                }
            }
            binding.sectionPaintValue.setText(attribute.getName());
        }
    }

    /**
     * For the given type, each section whose sizes include that type switches to it, and sections
     * without one keep their current size. notifyDataSetChanged then rebinds every row so the size
     * text refreshes.
     */
    public void updateSize(String sizeType) {
        for (ProductSection section : sections) {
            List<Size> data = section.getSizes();
            Size size = findSize(sizeType, data);
            if (size != null) {
                section.getProductSectionProperties().setSize(size);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the first size whose type equals sizeType exactly, or null when none matches or the
     * list is empty.
     */
    private Size findSize(String sizeType, List<Size> data) {
        for (Size size : data) {
            if (size.getSizeType().equals(sizeType)) {
                return size;
            }
        }
        return null;
    }
}
